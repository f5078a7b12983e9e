/*
 * The two answers that PrivacyPolicyHelper's dialog reports, one for each button.
 */
package com.ijoysoft.privacy;

public interface PrivacyPolicyListener {
    void onAgree();

    void onRefuse();
}

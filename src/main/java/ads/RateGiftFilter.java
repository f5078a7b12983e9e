package ads;

import com.ijoysoft.appwall.GiftEntity;

class RateGiftFilter implements com.ijoysoft.appwall.c.n.a_2 {

    final RateDialog dialog;

    RateGiftFilter(RateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Keeps a gift when c() is at least 5, or when i() or h() is true.
     */
    @Override
    public boolean a(GiftEntity giftEntity) {
        return giftEntity.c() >= 5 || giftEntity.i() || giftEntity.h();
    }
}

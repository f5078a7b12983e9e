/*
 * Turns the children of a container that are tagged rate into clickable stars, numbered from 0 in
 * layout order. A click selects that star and every one before it, then reports the star's index
 * to the listener.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RatingStars implements View.OnClickListener {

    private final List<View> stars;
    private OnRateListener listener;

    public interface OnRateListener {
        void onRated(int nRate);
    }

    public RatingStars(ViewGroup parent, boolean altLayout) {
        super();
        stars = new ArrayList<>(5);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if ("rate".equals(view.getTag())) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(altLayout ? R.drawable.adv_rate_b_selector : R.drawable.adv_rate_selector);
                }
                // The id is the star's index and replaces any id from the layout; onClick reads it
                // back.
                view.setId(stars.size());
                view.setOnClickListener(this);
                stars.add(view);
            }
        }
    }

    public void setListener(OnRateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Tapping the third star gives 2 and selects stars 0, 1 and 2.
        int nRate = view.getId();
        for (int i = 0; i < stars.size(); i++)
            stars.get(i).setSelected(i <= nRate);
        if (null != this.listener) {
            this.listener.onRated(nRate);
        }
    }
}

package ads;

import com.ijoysoft.appwall.GiftEntity;

class RateGiftFilter implements com.ijoysoft.appwall.data.GiftStore.Selector {

    final RateDialog dialog;

    RateGiftFilter(RateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Selects a gift rated 5 or more, or one that is recommended or new.
     */
    @Override
    public boolean isSelected(GiftEntity giftEntity) {
        return giftEntity.getRating() >= 5 || giftEntity.isRecommended() || giftEntity.isNew();
    }
}

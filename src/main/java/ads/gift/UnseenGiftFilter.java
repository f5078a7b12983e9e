/*
 * Repository filter that excludes used or hidden gifts; loadCurrentGift picks the current gift
 * from what it lets through.
 */
package ads.gift;

import com.ijoysoft.appwall.GiftEntity;
import com.ijoysoft.appwall.data.GiftRepository;

final class UnseenGiftFilter implements GiftRepository.GiftFilter {
    @Override
    public boolean isExcluded(GiftEntity giftEntity) {
        return giftEntity.isUsed() || giftEntity.isHidden();
    }
}

/*
 * Repository filter that leaves out gifts already used or hidden, so only ready gifts remain.
 */
package ads.gift;

import com.ijoysoft.appwall.GiftEntity;
import com.ijoysoft.appwall.data.GiftRepository;

//gift on ready state
final class ReadyGiftFilter implements GiftRepository.GiftFilter{
    @Override
    public boolean isExcluded(GiftEntity entity) {
        return entity.isUsed() || entity.isHidden();
    }
}

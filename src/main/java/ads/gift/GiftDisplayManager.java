/*
 * Keeps one current gift in static state and shows it with up to three other ready gifts. show
 * first settles the current gift, opens the display activity, then counts the show. After three
 * shows the current gift is dropped, so the next load moves on to a gift with a higher id,
 * wrapping to the first. hasGift runs the same load, so it can also move the rotation.
 */
package ads.gift;

import android.content.Context;

import com.ijoysoft.appwall.GiftDisplayActivity;
import com.ijoysoft.appwall.GiftEntity;
import com.ijoysoft.appwall.GiftManager;
import com.ijoysoft.appwall.data.GiftRepository;

import java.util.ArrayList;
import java.util.List;

import ads.core.ChainedAdListener;

public class GiftDisplayManager {
    /**
     * Id of the gift last chosen as current; kept after the current gift is dropped so the next
     * choice moves past it.
     */
    private static int lastGiftId = 0;
    private static int showCount = 0;
    private static GiftEntity currentGift = null;

    public static void show(Context context, ChainedAdListener listener){
        //ensure current gift ready
        loadCurrentGift();
        GiftDisplayActivity.show(context,currentGift,buildCandidates(),listener);
        onGiftShown();
    }

    public static boolean hasGift(){
        //ensure current gift ready
        loadCurrentGift();
        return currentGift != null && !currentGift.isHidden() && !currentGift.isUsed();
    }

    //after current gift shown
    public static void onGiftShown(){
        showCount++;
        // Shows 1 and 2 keep the gift; the third resets the count and clears currentGift.
        if(showCount == 3){
            showCount = 0;
            currentGift = null;
        }
    }

    public static void loadCurrentGift(){
        if(currentGift != null && !currentGift.isHidden() && !currentGift.isUsed()){
            return;
        }
        currentGift = null;
        GiftRepository repository = GiftManager.getInstance().getGiftRepository();
        if(repository == null){
            return;
        }
        List<GiftEntity> candidates = repository.getGifts(new UnseenGiftFilter());
        if(candidates == null || candidates.size() == 0){
            return;
        }
        //取第一个id大于上一次的礼物  没有则取第一个
        for(GiftEntity entity : candidates){
            if(entity.getId() > lastGiftId){
                currentGift = entity;
                break;
            }
        }
        // Example: with candidate ids 4, 7, 9 and lastGiftId 7, gift 9 is picked; with lastGiftId
        // 9 none is higher, so 4 is picked.
        if(currentGift == null){
            currentGift = candidates.get(0);
        }
        lastGiftId = currentGift.getId();
    }

    private static ArrayList<GiftEntity> buildCandidates(){
        ArrayList<GiftEntity> result = new ArrayList<>();
        GiftRepository repository = GiftManager.getInstance().getGiftRepository();
        if(repository == null){
            return result;
        }
        List<GiftEntity> candidates = repository.getGifts(new ReadyGiftFilter());
        if(candidates == null || candidates.size() == 0){
            return result;
        }
        // Skips the current gift's id, which loadCurrentGift has just stored in lastGiftId, and
        // stops at three.
        for(int i = 0;i < candidates.size() && result.size() < 3;i++){
            GiftEntity entity = candidates.get(i);
            if(entity.getId() != lastGiftId){
                result.add(entity);
            }
        }
        return result;
    }
}

/*
 * Orders weighted items either as given or by repeated weighted draws without replacement. It
 * returns a new linked list of the bare items, which the chain loaders then prepend their first
 * loader to.
 */
package ads.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class WeightedPicker<T> {
    public static class WeightedItem<T>{
        public T item;
        public int weight;
        public WeightedItem(T item,int weight){
            this.item = item;
            this.weight = weight;
        }
    }

    // weight random shuffle
    private List<T> pickWeighted(List<WeightedItem<T>> list){
        // Draws from a copy so the caller's list keeps all its items.
        List<WeightedItem<T>> temp = new LinkedList<>(list);
        List<T> results = new LinkedList<>();
        Random r = new Random();
        while(!temp.isEmpty()){
            int totalWeight = 0;
            for(WeightedItem<T> i : temp){
                totalWeight += i.weight;
            }
            // Once the remaining weights sum to zero the loop stops, so zero-weight items left at
            // that point are not returned; nextInt also needs a positive bound.
            if(totalWeight == 0){
                break;
            }
            int randomPoint = r.nextInt(totalWeight);
            int current = 0;
            int select = 0;
            // Walks cumulative weights: with A=1 and B=3 the total is 4, point 0 selects A and
            // points 1 to 3 select B, so B comes first three times in four.
            for(int i = 0;i < temp.size();i++){
                current += temp.get(i).weight;
                if(randomPoint < current){
                    select = i;
                    break;
                }
            }
            results.add(temp.remove(select).item);
        }
        return results;
    }
    private List<T> pickAll(List<WeightedItem<T>> list){
        List<T> results = new LinkedList<>();
        for(WeightedItem<T> i : list){
            results.add(i.item);
        }
        return results;
    }
    //pick all / weight shuffle all
    public List<T> pick(List<WeightedItem<T>> list,boolean shuffle){
        if(shuffle){
            return pickWeighted(list);
        }else{
            return pickAll(list);
        }
    }
}

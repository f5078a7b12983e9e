/*
 * Base listener whose callbacks each forward to an optional next listener; subclasses override one
 * callback, do their own work and call super to pass the event on. With no next listener, the
 * callbacks do nothing.
 */
package ads.core;

public class ChainedAdListener {
    private ChainedAdListener next;
    public ChainedAdListener(){}
    public ChainedAdListener(ChainedAdListener next){
        this.next = next;
    }
    public void onShown(){
        if(next != null){
            next.onShown();
        }
    }
    public void onFailed(String message){
        if(next != null){
            next.onFailed(message);
        }
    }
    public void onLoaded(){
        if(next != null){
            next.onLoaded();
        }
    }
    public void onClosed(){
        if(next != null){
            next.onClosed();
        }
    }
}

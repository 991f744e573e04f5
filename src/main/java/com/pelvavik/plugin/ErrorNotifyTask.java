/*
 * Forwards a KlevinRewardAdListener error to its holder's reward video callback, passing the
 * constant 17 first, then the stored code and message; exceptions during delivery are swallowed.
 */
package com.pelvavik.plugin;

public class ErrorNotifyTask implements Runnable {

    public final KlevinRewardAdListener owner;
    public final int code;
    public final String message;

    public ErrorNotifyTask(KlevinRewardAdListener owner, int code, String message) {
        this.owner=owner;
        this.code = code;
        this.message=message;
    }

    @Override
    public void run() {
        try {
            if(owner.holder.listener!=null){
                ((RewardVideoCallback)owner.holder.listener).onError(17, this.code, message);
            }
        }catch (Exception ignored){}
    }
}

package com.pelvavik.plugin;

import android.util.SparseArray;

/**
 * One node of the loader's result chain, for one tier type (2 bidding, 1 waterfall, 4 backup).
 * The chain runs from the most to the least preferred tier; select() returns the deciding
 * AdResult, or null while a tier that could still win has not answered.
 */
public abstract class AbstractAdSelector {
    public int type;
    public AbstractAdSelector next;
    public AdResult result;

    public AbstractAdSelector() {
        initType();
    }

    public abstract void initType();

    /**
     * Takes this node's result from the loader's results, then the next nodes'.
     */
    public void collect(SparseArray results) {
        if (results != null) {
            result = (AdResult) results.get(type);
        }
        if (next != null) {
            next.collect(results);
        }
    }

    /**
     * State of the waterfall tier while it is still loading: its load state and the head config
     * of the layer it is on.
     */
    public void updateState(OperationState loadState, AdData loadInfo) {
    }

    /**
     * A success wins; a failure passes the decision down the chain; no answer yet means wait.
     * The last node's failure is the chain's failure.
     */
    public Object select() {
        if (result == null) {
            return null;
        }
        if (result.isSuccess() || next == null) {
            return result;
        }
        return next.select();
    }
}

/*
 * Records the ordered hops (InvokePath entries) that a request or publish passes through across
 * channels and processes. The last entry decides whether the chain counts as a request or a
 * publish. Chains are pooled: obtain takes one from a shared bounded queue or makes a new one, and
 * free clears it and offers it back. A chain must not be used after free. Access to the hop list
 * is locked on the list itself.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 请求链
 */
public class InvokeChain implements Serializable {

    private static final long serialVersionUID = 8794636311927629097L;
    private static final String TAG = "ChannelChain";
    private final ArrayList<InvokePath> chain = new ArrayList<InvokePath>();

    public synchronized static InvokeChain obtain() {

        // Both this static method and the queue's obtain are synchronized, so two threads never
        // get the same pooled chain.
        return InvokeChainQueueHolder.holder.obtain();

    }

    public void append(InvokeChain chain) {
        synchronized (this.chain) {

            // The other chain's list is read without taking its own lock; only this chain's list
            // is locked.
            this.chain.addAll(chain.getChain());
        }
    }

    /**
     * 自动构造处理链
     */
    public InvokeChain autoChain(String channelName) {
        put(InvokePath.create(channelName));
        return this;
    }

    public InvokeChain autoPublish(String channelName, String apiName, String msg) {
        put(InvokePath.createPublish(channelName, apiName, msg));
        return this;
    }

    public InvokeChain autoRequest(String channelName, String apiName, String msg) {

        put(InvokePath.createRequest(channelName, apiName, msg));
        return this;
    }

    /**
     * 调用来源
     */
    public synchronized InvokePath callForm() {
        synchronized (chain) {
            final int count = chainLength();
            if (count == 0) {
                return null;
            }
            return count < 2 ? this.chain.get(0) : this.chain.get(count - 1);
        }
    }

    public int chainLength() {
        return chain.size();
    }

    public boolean containChannel(String channelName) {
        synchronized (chain) {
            for (InvokePath path : chain) {
                // channelName must not be null, since equals is called on it. Entries with a null
                // channel never match.
                if (channelName.equals(path.channelName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized InvokePath fist() {
        synchronized (chain) {
            if (chain.size() == 0) {
                return null;
            }

            return chain.get(0);
        }
    }

    /**
     * The list is cleared before the chain goes back to the pool, so the next obtain starts with
     * an empty chain.
     */
    public void free() {
        synchronized (chain) {
            chain.clear();
        }
        InvokeChainQueueHolder.holder.free(this);
    }

    public ArrayList<InvokePath> getChain() {
        return chain;
    }

    public boolean isPublish() {
        // An empty chain gives null here, so both isPublish and isRequest return false.
        return last() instanceof InvokePath.Publish;
    }

    public boolean isRequest() {
        return last() instanceof InvokePath.Request;
    }

    public synchronized InvokePath last() {
        synchronized (chain) {
            if (chain.size() == 0) {
                return null;
            }
            return chain.get(chain.size() - 1);
        }
    }


    public void put(InvokePath path) {
        synchronized (chain) {
            this.chain.add(path);
        }
        ApiInvokeLog.logInfo(TAG,
                "addChain, path=" + path + " size " + chain.size());
    }

    @Override
    public String toString() {
        if (chain.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        synchronized (chain) {
            for (InvokePath path : chain) {
                builder.append(">>").append(path).append("<<").append("\n");
            }
        }
        return builder.toString();
    }

    public static class InvokeChainQueue extends ArrayBlockingQueue<InvokeChain> {

        private static final long serialVersionUID = -6232538104597555564L;

        public InvokeChainQueue(int capacity) {
            super(capacity);
        }

        public synchronized void free(InvokeChain chain) {
            // Chains are dropped once more than 10 are queued, so the pool holds at most 11 even
            // though its capacity is 16.
            if (size() > 10) {
                return;
            } else {
                try {
                    this.put(chain);
                } catch (InterruptedException e) {
                    ApiInvokeLog.logInfo(TAG, "free, put chain error ");
                }
            }

        }


        public synchronized InvokeChain obtain() {
            if (isEmpty()) {

                return new InvokeChain();
            }
            return this.poll();
        }
    }

    public static class InvokeChainQueueHolder {
        private static final InvokeChainQueue holder = new InvokeChainQueue(16);

        private InvokeChainQueueHolder() {
        }
    }
}

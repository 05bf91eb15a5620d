/*
 * Acts as a process-wide registry that turns a channel name, or an API name, into an
 * InvokeChannel. Two creator lists act as strategies: local creators are searched first and their
 * channels cached in localChannelMap, then the other creators, whose channels are cached in
 * channelMap. Each search holds the list's own monitor while iterating. It calls synchronized
 * helpers that check shouldHandle, reuse a cached instance or ask the creator for a new one. With
 * no channel name, the API name is first mapped to a channel through each creator's
 * findServiceChannel.
 */
package com.transsion.apiinvoke.channel;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理所有调用通道
 *
 */
public class ApiChannel {
    private static final String TAG = "ApiChannel";
    //key: channel  value: channel instance
    private final Map<String,InvokeChannel> localChannelMap = new ConcurrentHashMap<>();
    /**
     * This caches channels built by non-local creators, keyed by channel name; removeChannel
     * evicts entries only from this map.
     */
    private final Map<String,InvokeChannel> channelMap = new ConcurrentHashMap<>();
    //本地通道的生成策略列表
    private final List<LocalChannelCreator> localChannelCreator = new CopyOnWriteArrayList<>();
    //其他通道的生成策略列表
    private final List<ChannelCreator> channelCreator = new CopyOnWriteArrayList<>();

    /**
     * shouldHandle says whether a creator owns a name, and getChannel builds the instance.
     * findServiceChannel maps an API name to a channel name; ApiChannel treats a null or empty
     * result as no match.
     */
    public interface ChannelCreator{
        InvokeChannel getChannel(String channel);

        String findServiceChannel(String apiName);
        boolean shouldHandle(String channel);
    }

    //LocalChannel的生成策略
    public static class LocalChannelCreator implements ChannelCreator{

        private ChannelEntity mChannel;

        /**
         * addLocalChannelCreator compares these entities to find an older creator for the same
         * channel.
         */
        public ChannelEntity getChannel() {
            return mChannel;
        }

        public  InvokeChannel getChannel(String channel){
            // Each call builds a new LocalChannel; ApiChannel caches the result so later lookups
            // of the name reuse one instance.
            return new LocalChannel(mChannel);
        }

        public LocalChannelCreator(ChannelEntity channelEntity) {
            mChannel = channelEntity;
        }

        //判断是否有这个server
        public String findServiceChannel(String apiName) {
            if(mChannel!=null && mChannel.isInChannel(apiName)){
                return mChannel.channelName;
            }
            // An empty string means this channel does not contain the API.
            return "";
        }

        //是否这个参数是自己这个channel
        @Override
        public boolean shouldHandle(String channel) {
            // This is an exact, case-sensitive match on the channel name.
            return mChannel!=null && mChannel.channelName.equals(channel);
        }
    }


    /**
     * getFromLocal
     * @param channel channel
     * @return LocalChannel
     */
    public LocalChannel findLocalChannel(String channel) {
        // Holding the list lock means a search cannot see the moment inside addLocalChannelCreator
        // between removing an old creator and adding its replacement.
        synchronized (localChannelCreator){
            //所有的本地通道中查找
            InvokeChannel channelInstance = null;
            for (LocalChannelCreator creator:localChannelCreator) {
                // The first local creator that returns a channel wins, in registration order.
                if((channelInstance = findLocalChannel(creator,channel))!=null){
                    break;
                }
            }
            // The result is null when no creator handled the name.
            return (channelInstance instanceof LocalChannel) ?(LocalChannel) channelInstance : null;
        }
    }

    /**
     * One channel is gathered from every creator that handles the name, local ones first; the list
     * is empty when none match.
     */
    public List<InvokeChannel> getAllChannel(String channel) {
        List<InvokeChannel> allChannel = new ArrayList<>();
        synchronized (localChannelCreator){
            for (LocalChannelCreator creator:localChannelCreator) {
                InvokeChannel channelInstance = findLocalChannel(creator,channel);
                if(channelInstance!=null){
                    allChannel.add(channelInstance);
                }
            }
        }

        synchronized (channelCreator){
            for (ChannelCreator creator:channelCreator) {
                InvokeChannel channelInstance = findOtherChannel(creator,channel);
                if(channelInstance!=null){
                    allChannel.add(channelInstance);
                }
            }
            return allChannel;
        }
    }

    /**
     * getChannel
     * @param channel channel
     * @return channel, or null if none is found
     */
    public InvokeChannel getChannel(String channel)  {
        // Local creators take precedence, so a name also handled by a non-local creator resolves
        // locally.
        synchronized (localChannelCreator){
            for (LocalChannelCreator creator:localChannelCreator) {
                InvokeChannel channelInstance;
                if((channelInstance = findLocalChannel(creator,channel))!=null){
                    return channelInstance;
                }
            }
        }
        synchronized (channelCreator){
            for (ChannelCreator creator:channelCreator) {
                InvokeChannel channelInstance = findOtherChannel(creator,channel);
                if(channelInstance!=null){
                    return channelInstance;
                }
            }
            return null;
        }
    }


    /**
     * Because the method synchronizes on this ApiChannel, the cache check and the put cannot
     * interleave for two threads, so one name is not created twice at once.
     */
    private synchronized InvokeChannel findLocalChannel(LocalChannelCreator creator,String channel){
        if(!creator.shouldHandle(channel)){
            return null;
        }
        InvokeChannel invokeChannel = localChannelMap.get(channel);
        // A null entry fails instanceof, so a missing cache entry leads to creation.
        if(!(invokeChannel instanceof LocalChannel)){
            invokeChannel = creator.getChannel(channel);
            if(invokeChannel!=null){
                localChannelMap.put(channel,invokeChannel);
            }
        }
        // This logs whenever the creator claims the name, even if getChannel returned null.
        ApiInvokeLog.logInfo(TAG,"found local channel "+ channel);
        return invokeChannel;
    }

    /**
     * With no channel name, every creator is asked which channel serves api, and each match is
     * added; when a name is given, api is ignored.
     */
    public List<InvokeChannel> getAllChannel(String channel, String api) {
        if(channel == null || "".equals(channel)){
            List<InvokeChannel> allChannel = new ArrayList<>();
            synchronized (localChannelCreator){
                for (LocalChannelCreator creator:localChannelCreator) {
                    InvokeChannel channelInstance = findLocalChannelByService(creator,api);
                    if(channelInstance!=null){
                        allChannel.add(channelInstance);
                    }
                }
            }

            synchronized (channelCreator){
                for (ChannelCreator creator:channelCreator) {
                    InvokeChannel channelInstance = findOtherChannelByService(creator,api);
                    if(channelInstance!=null){
                        allChannel.add(channelInstance);
                    }
                }
                return allChannel;
            }
        }else{
            return getAllChannel(channel);
        }
    }

    /**
     * With no channel name, only local creators are searched by API; non-local creators are
     * reached only when a name is given.
     */
    public InvokeChannel getChannel(String channel, String api)  {
        if(channel == null || "".equals(channel)){
            synchronized (localChannelCreator){
                for (LocalChannelCreator creator:localChannelCreator) {
                    InvokeChannel invokeChannel = findLocalChannelByService(creator,api);
                    if(invokeChannel!=null){
                        return invokeChannel;
                    }
                }
                return null;
            }
        }else{
            return getChannel(channel);
        }
    }

    /**
     * The channel name found goes to the public findLocalChannel, which searches all local
     * creators rather than only this one; its list lock is reentrant for callers already holding
     * it.
     */
    private synchronized InvokeChannel findLocalChannelByService(LocalChannelCreator creator,String serviceName){
        InvokeChannel invokeChannel = null;
        String channel = creator.findServiceChannel(serviceName);
        if(channel != null && !"".equals(channel)){
            invokeChannel = findLocalChannel(channel);
        }
        return invokeChannel;
    }

    private synchronized InvokeChannel findOtherChannel(ChannelCreator creator, String channel)  {
        if(!creator.shouldHandle(channel)){
            return null;
        }
        InvokeChannel invokeChannel = channelMap.get(channel);
        if(invokeChannel == null
                || invokeChannel instanceof LocalChannel){
            invokeChannel = creator.getChannel(channel);
            if(invokeChannel!=null){
                channelMap.put(channel,invokeChannel);
            }
        }
        ApiInvokeLog.logInfo(TAG,"found remote channel "+ channel);
        return invokeChannel;
    }

    /**
     * This differs from the local version: the channel is built by the same creator that named it.
     */
    private synchronized InvokeChannel findOtherChannelByService(ChannelCreator creator, String serviceName) {
        InvokeChannel invokeChannel = null;
        String channel = creator.findServiceChannel(serviceName);
        if(channel != null && !"".equals(channel)){
            invokeChannel = findOtherChannel(creator,channel);
        }
        return invokeChannel;
    }

    /**
     * With the holder idiom, the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    public static ApiChannel getInstance(){
        return ApiChannelHolder.sHolder;
    }

    public static class ApiChannelHolder{
        private static final ApiChannel sHolder = new ApiChannel();

        private ApiChannelHolder() {}
    }

    private ApiChannel() {
    }

    public synchronized void addChannelCreator(ChannelCreator creator) {
        // contains relies on the creator's equals, so registering the same creator twice keeps one
        // entry.
        if(!channelCreator.contains(creator)){
            channelCreator.add(creator);
        }
    }

    public void addLocalChannelCreator(LocalChannelCreator creator) {
        synchronized(localChannelCreator){
            // Any creator whose ChannelEntity equals the new one is dropped first, so the latest
            // registration for an entity is the one kept.
            localChannelCreator.removeIf(channelCreator -> channelCreator.getChannel().equals(creator.getChannel()));
            localChannelCreator.add(creator);
        }
    }

    /**
     * 根据path查找通道
     */
    public InvokeChannel findChannel(String path){
        // The router maps a path to its ChannelEntity; null means no route exists.
        ChannelEntity channelEntity = ApiRouterManager.findChannel(path);
        if(channelEntity == null) {
            return null;
        }
        // The name then follows the usual order, local creators first.
        return getChannel(channelEntity.channelName);
    }

    public InvokeChannel findRemoteChannel(String path) {
        synchronized (channelCreator){
            for (ChannelCreator creator:channelCreator) {
                // The path itself is used as the channel name, and only non-local creators are
                // tried.
                InvokeChannel invokeChannel = findOtherChannel(creator,path);
                if(invokeChannel!=null){
                    return invokeChannel;
                }
            }
            return null;
        }
    }

    public boolean removeChannel(String path) {
        synchronized (channelMap){
            // Only the non-local cache is cleared; the creator stays registered, so the next
            // lookup builds a fresh channel.
            InvokeChannel remove = channelMap.remove(path);
            return remove != null;
        }
    }

    public void removeChannelCreator(ChannelCreator creator) {
        // No lock is taken here; the list is copy-on-write, so searches already iterating keep
        // their snapshot.
        channelCreator.remove(creator);
    }
}

/*
 * Timer task that drains the owner's valueQueue in fixed blocks: each run removes the oldest 25
 * values only when at least 25 are queued, and passes them to owner.a as a kind-2
 * CallbackRunnable.
 */
package app.device5;

import java.util.LinkedList;
import java.util.TimerTask;

/**
 * 批量刷出定时任务
 *
 * 缓冲中凑满 25 个值时一次取出，通过 CallbackRunnable 回调；
 * 不足 25 个数时不会触发回调。
 */
public final class BatchFlushTask extends TimerTask
{
    /** 持有数据缓冲的 EcgDetectHandler */
    public final EcgDetectHandler owner;

    public BatchFlushTask( EcgDetectHandler owner )
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        EcgDetectHandler owner = this.owner;
        LinkedList<Integer> queue = owner.valueQueue;
        int[] values = null;
        // With 60 values queued, one run takes the first 25 and leaves 35. With 24 queued, nothing
        // is removed and the values wait for a later run.
        if( queue != null && !queue.isEmpty() && 25 <= queue.size() )
        {
            values = new int[ 25 ];
            for( int i = 0 ; i < 25 ; i++ )
            {
                values[ i ] = queue.pollFirst().intValue();
            }
        }
        if( values != null && values.length != 0 )
        {
            owner.a( new CallbackRunnable( this , 2 , values ) );
        }
    }
}

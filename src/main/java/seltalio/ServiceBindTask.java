/*
 * Queues a task on the shared pendingTasks list of its BaseAuthActivity and starts binding when no
 * service is held yet.
 */
package seltalio;

public final class ServiceBindTask implements Runnable
{
    public final BaseAuthActivity manager;
    public final Runnable task;

    public ServiceBindTask(BaseAuthActivity manager, SynchronizeSettingTask task)
    {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        this.manager.pendingTasks.add( this.task);
        // If service is already set or binding starts, the task just stays queued.
        if ( this.manager.service == null && !this.manager.context.bindService( this.manager.intent, this.manager.connection, 1 ) ) {
            // Binding failed: run and drop every queued task
            while ( this.manager.pendingTasks.size() > 0 ) {
                Runnable pendingTask = ( Runnable ) this.manager.pendingTasks.get( 0 );
                pendingTask.run();
                // Removal comes after the run, so a task that throws stays at the head.
                this.manager.pendingTasks.remove(pendingTask);
            }
        }
    }
}

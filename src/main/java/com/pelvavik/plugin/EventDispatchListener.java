/*
 * Listener bound to a fixed event id and argument array. For each sub-module event whose code
 * passes EventCodes.shouldDispatch, it calls the holder's current invoker with that id, the
 * reported value and the stored arguments.
 */
package com.pelvavik.plugin;

public class EventDispatchListener implements SubModuleEventListener
{
    public final EventInvokerHolder invokerHolder;
    public final int eventId;
    public final Object[] args;

    public EventDispatchListener(EventInvokerHolder invokerHolder, int eventId, Object[] args)
    {
        this.invokerHolder = invokerHolder;
        this.eventId = eventId;
        this.args = args;
    }

    @Override
    public void onEvent(int code, int value)
    {
        // Throwable is caught so nothing from the invoker reaches the event source.
        try
        {
            if (EventCodes.shouldDispatch(code))
            {
                SubModuleInvoker invoker = this.invokerHolder.invoker;
                if (invoker != null)
                    invoker.invoke(this.eventId, value, this.args);

            }
        } catch (Throwable e)
        {
        }

    }
}

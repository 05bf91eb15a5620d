// Stand-in for the image_picker plugin's channel result: a replies the value in a one-element
// list, b replies the error list.
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;

public class Messages$d_2$a {
    private final ArrayList<Object> wrapped;
    private final BasicMessageChannel.Reply<Object> reply;

    public Messages$d_2$a(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    public void a(Object result) {
        wrapped.add(0, result);
        reply.reply(wrapped);
    }

    public void b(Throwable error) {
        reply.reply(Messages.a(error));
    }
}

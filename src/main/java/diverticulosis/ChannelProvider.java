/*
 * Gives the network library a singleton whose getChannel delegates each call to
 * bonapartism.BuildChannel.
 */
package diverticulosis;

/**
 * The network library's view of the install channel: the channel of bonapartism.BuildChannel.
 */
public class ChannelProvider {

    public static final ChannelProvider INSTANCE = new ChannelProvider();

    public String getChannel() {
        return bonapartism.BuildChannel.INSTANCE.getChannel();
    }
}

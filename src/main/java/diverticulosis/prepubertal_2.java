package diverticulosis;

/**
 * The network library's view of the install channel: the channel of bonapartism.BuildChannel.
 */
public class prepubertal_2 {

    public static final prepubertal_2 yalung = new prepubertal_2();

    public String yalung() {
        return bonapartism.BuildChannel.INSTANCE.getChannel();
    }
}

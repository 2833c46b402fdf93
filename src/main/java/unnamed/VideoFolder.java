package unnamed;

/** The folder that a list of VideoItems comes from. */
public class VideoFolder {
}

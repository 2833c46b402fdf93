/*
 * The setters write package-visible fields, which code in this package also reads directly.
 * MainActivity hands one instance from an activity instance to the next.
 */
package unnamed;

/** The chosen slice of a video, in milliseconds; kept across a configuration change. */
public class SliceState {

    String videoPath;
    int sliceLeft;
    int sliceRight;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSliceLeft(int sliceLeft) {
        this.sliceLeft = sliceLeft;
    }

    public void setSliceRight(int sliceRight) {
        this.sliceRight = sliceRight;
    }
}

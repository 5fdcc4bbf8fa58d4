/*
 * run only calls doWork; subclasses put their step in doWork and reach shared state through
 * wrapper.
 */
package unnamed;

/**
 * A GIF rendering step run on the wrapper's executor.
 */
public abstract class RenderTaskBase implements Runnable {
    public final GifDrawableWrapper wrapper;

    public RenderTaskBase(GifDrawableWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}

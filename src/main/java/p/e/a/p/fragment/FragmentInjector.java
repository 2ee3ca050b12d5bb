/*
 * The fragment component implements this so that VideoLessonFragment can be injected.
 */
package p.e.a.p.fragment;

public interface FragmentInjector {
    public void inject(VideoLessonFragment fragment);
}

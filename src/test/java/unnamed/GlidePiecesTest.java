/*
 * Checks two Glide pieces. GifBytesTranscoder must return all the bytes of a GIF drawable's
 * buffer. NoTransition's factory must hand back its shared instance, whose transition call returns
 * false.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void transcodesAGifDrawableToItsWholeBytes() {
        // A short byte array whose full contents the transcoder must return.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0};
        GifDrawable drawable = mock(GifDrawable.class);
        // The mocked drawable exposes the bytes through getBuffer, the only data the transcoder is
        // given here.
        when(drawable.getBuffer()).thenReturn(ByteBuffer.wrap(gif));
        Resource<GifDrawable> resource = mock(Resource.class);
        when(resource.get()).thenReturn(drawable);

        // The options argument is null, so the transcoder must not need it.
        assertArrayEquals(gif, new GifBytesTranscoder().transcode(resource, null).get());
    }

    @Test
    public void theFactoryBuildsTheSharedNoOpTransition() {
        // The data source and first-resource flag are arbitrary; the same instance is expected
        // whatever they are.
        Transition<Object> transition = NoTransition.getFactory().build(DataSource.REMOTE, true);

        assertSame(NoTransition.instance, transition);
        // In Glide a false return means the transition did not set the resource, so the target
        // must set it.
        assertFalse(transition.transition(new Object(), null));
    }
}

/*
 * Its constructor accepts a bitmap pool, an array pool and a decode format, and builds a Handler
 * bound to the main thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapRecycleSetup {

  public BitmapRecycleSetup(
      final BitmapPool bitmapPool,
      final ArrayPool arrayPool,
      DecodeFormat decodeFormat) {
    new Handler(Looper.getMainLooper());
  }
}

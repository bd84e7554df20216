package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;

public final class BitmapRecycleSetup {

  public BitmapRecycleSetup(
      final BitmapPool bitmapPool,
      final com.bumptech.glide.load.engine.bitmap_recycle.mw7gfX8 arrayPool,
      DecodeFormat decodeFormat) {
    new Handler(Looper.getMainLooper());
  }
}

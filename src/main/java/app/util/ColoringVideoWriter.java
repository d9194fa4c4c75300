/*
 * Builds the replay video of a finished picture off the main thread and reports to a
 * VideoSaveCallback. start runs write on an io scheduler. write decodes the map and finished
 * bitmaps, scales them to at most 720 pixels on the longer side with even sizes, and orders the
 * regions by their first record in FinishedStore. Each frame goes to encode, which waits for a
 * free input buffer, has fill convert the ARGB pixels to YUV 4:2:0, then calls drain to pass
 * encoded samples to the muxer. One writer instance shares the codec, muxer and BufferInfo, and
 * the muxer track exists only after the encoder reports its output format.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import app.analytics.BitmapUtils;
import app.data.model.MapRegion;
import app.repository.FinishedStore;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.utils.VideoSaveCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The time-lapse of a finished new-bitmap picture, written to Movies/share.mp4 in the app's
 * external files: the canvas starts white with the lines (region 0) drawn, the painted regions
 * (region_info, in painting order) take their finished colours step by step, then the finished
 * picture is held for a moment. Frames are encoded to H.264 by MediaCodec and muxed by MediaMuxer.
 */
final class ColoringVideoWriter {
    /**
     * Timestamps are f * 1,000,000 / 30 microseconds, about 33,333 per frame.
     */
    static final int FPS = 30;
    static final int MAX_SIDE = 720;
    /**
     * With more painted regions than this, several regions are coloured in one frame, so the
     * painting part never exceeds 5 seconds at 30 fps.
     */
    static final int MAX_STEPS = 150;
    /**
     * 45 frames at 30 fps hold the finished picture for 1.5 seconds.
     */
    static final int HOLD_FRAMES = 45;
    /**
     * Each dequeue call waits at most 10 ms.
     */
    static final long TIMEOUT_US = 10000;

    final MediaCodec codec;
    final MediaMuxer muxer;
    final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    /**
     * Stays -1 until drain sees INFO_OUTPUT_FORMAT_CHANGED; samples are written and the muxer
     * stopped only once it is 0 or more.
     */
    int track = -1;

    ColoringVideoWriter(MediaCodec codec, MediaMuxer muxer) {
        this.codec = codec;
        this.muxer = muxer;
    }

    /** Writes the video on an io thread; callback.onFinished or onFailed runs on the main thread. */
    static Disposable start(final Context context, final ImageInfo imageInfo, final FinishedStore store,
                            final boolean skipWatermark, final VideoSaveCallback callback) {
        // write runs inside doOnNext on an io thread, so onProgress is called there; an exception
        // from write skips the next consumer and reaches the error consumer instead.
        return Observable.just(imageInfo).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ImageInfo>() {
                    @Override
                    public void accept(ImageInfo image) throws Exception {
                        write(context, image, store, skipWatermark, callback);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImageInfo>() {
                    @Override
                    public void accept(ImageInfo image) {
                        // Runs on the main thread, and only after write has returned normally.
                        callback.onFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLog.d("ColoringVideo", "video failed: " + throwable);
                        // Any failure, including a missing or undecodable file or an encoder
                        // error, ends up here on the main thread.
                        callback.onFailed();
                    }
                });
    }

    static Bitmap decode(String path) {
        // The stored bytes go through FileUtil.decrypt before decoding; decodeByteArray gives null
        // for data it cannot decode, and the later use of the bitmap then throws into the error
        // path.
        byte[] bytes = FileUtil.decrypt(FileUtil.fileToBytes(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    static void write(Context context, ImageInfo image, FinishedStore store, boolean skipWatermark,
                      VideoSaveCallback callback) throws Exception {
        Bitmap map = decode(image.getLocalPath() + "/map.webp");
        Bitmap finished = decode(image.getLocalPath() + "/finished.webp");
        // For example a 1440x1080 map gives scale 0.5 and 720x540; a 500x400 map keeps scale 1 and
        // is never enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(map.getWidth(), map.getHeight()));
        // The & ~1 clears the low bit so both sides are even, as 4:2:0 chroma halves each side;
        // for example 1001 becomes 1000, and the floor of 2 keeps a tiny map valid.
        int width = Math.max(2, Math.round(map.getWidth() * scale) & ~1);
        int height = Math.max(2, Math.round(map.getHeight() * scale) & ~1);
        int[] regionOf = new int[width * height];
        int[] colors = new int[width * height];
        // The map is scaled without filtering so pixel values, which are region numbers, are never
        // blended into numbers that don't exist; the finished colours are filtered.
        Bitmap.createScaledBitmap(map, width, height, false).getPixels(regionOf, 0, width, 0, 0, width, height);
        Bitmap.createScaledBitmap(finished, width, height, true).getPixels(colors, 0, width, 0, 0, width, height);

        // stepOf[region] = 1 + the index of its record in painting order; 0 = not painted.
        int[] stepOf = new int[0x10000];
        // The order of these records sets the painting order in the video.
        List<MapRegion> regions = store.findByImageId(image.id);
        int steps = 0;
        if (regions != null) {
            for (MapRegion region : regions) {
                // Numbers outside 1..65535 and repeats are skipped, so a region keeps its first
                // position; records 5, 9, 5 give stepOf[5] = 1, stepOf[9] = 2 and steps = 2.
                if (region.number > 0 && region.number < stepOf.length && stepOf[region.number] == 0) {
                    stepOf[region.number] = ++steps;
                }
            }
        }
        int[] canvas = new int[width * height];
        for (int i = 0; i < canvas.length; i++) {
            // Keeps only the low 16 bits so the value can index stepOf; region 0 pixels (the
            // lines) start in their finished colour and all others start white.
            regionOf[i] &= 0xFFFF;
            canvas[i] = regionOf[i] == 0 ? colors[i] : 0xFFFFFFFF;
        }
        int paintFrames = Math.min(steps, MAX_STEPS);
        // One opening frame with only the lines, the painting frames, then the hold; 400 regions
        // give 1 + 150 + 45 = 196 frames.
        int total = 1 + paintFrames + HOLD_FRAMES;

        // The name is fixed, so each new video replaces the previous share.mp4.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "share.mp4");
        file.getParentFile().mkdirs();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // About 4 bits per pixel per second: 720x540 gives 1,555,200 bits per second; the key
        // frame interval is 1 second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaMuxer muxer = null;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            ColoringVideoWriter writer = new ColoringVideoWriter(codec, muxer);
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int[] pixels = new int[width * height];
            int shown = 0;
            for (int f = 0; f < total; f++) {
                // The first hold frame copies the whole finished picture, which also colours
                // pixels whose region had no painting record.
                if (f == 1 + paintFrames) {
                    System.arraycopy(colors, 0, canvas, 0, canvas.length);
                } else if (f > 0 && f <= paintFrames) {
                    // Spreads the steps evenly over the frames: with 400 steps and 150 frames,
                    // frame 1 reaches step 2, frame 2 step 5 and frame 150 step 400; with 150
                    // steps or fewer, upTo equals f and each frame adds one region.
                    int upTo = (int) ((long) f * steps / paintFrames);
                    for (int i = 0; i < canvas.length; i++) {
                        int step = stepOf[regionOf[i]];
                        // Only steps in (shown, upTo] are applied, so each pixel is written at
                        // most once during the painting frames.
                        if (step > shown && step <= upTo) {
                            canvas[i] = colors[i];
                        }
                    }
                    shown = upTo;
                }
                int[] argb = canvas;
                // canvas is copied into frame and the watermarked result is read into pixels, so
                // canvas itself never carries the watermark into later frames.
                if (!skipWatermark) {
                    frame.setPixels(canvas, 0, width, 0, 0, width, height);
                    BitmapUtils.addLogoWatermark(context, frame).getPixels(pixels, 0, width, 0, 0, width, height);
                    argb = pixels;
                }
                // Frame 30 is stamped 1,000,000 microseconds, one second in.
                writer.encode(argb, width, height, f * 1000000L / FPS, false);
                // The count is 1-based, so the last call reports total, total.
                callback.onProgress(total, f + 1);
            }
            // The end-of-stream buffer is stamped just after the last frame; drain(true) then
            // waits for the encoder's own end of stream.
            writer.encode(null, width, height, total * 1000000L / FPS, true);
        } finally {
            // Both are released even when encoding throws, after which the exception still reaches
            // the error consumer.
            codec.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    /** Queues one ARGB frame (or the end of the stream) and writes whatever the encoder has ready. */
    void encode(int[] argb, int width, int height, long timeUs, boolean end) {
        int index;
        // While no input buffer is free, finished output is drained so the encoder can free one.
        while ((index = codec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
            drain(false);
        }
        if (end) {
            codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            // The size is always the contiguous I420 size, width * height * 3 / 2.
            int size = fill(index, argb, width, height);
            codec.queueInputBuffer(index, 0, size, timeUs, 0);
        }
        drain(end);
    }

    /** Converts ARGB to YUV 4:2:0 into the input buffer, through its Image planes where offered (else I420). */
    int fill(int index, int[] argb, int width, int height) {
        Image image = codec.getInputImage(index);
        ByteBuffer[] buffers = new ByteBuffer[3];
        // The defaults describe contiguous I420, Y then U then V; for 720x540 U starts at 388,800
        // and V at 486,000.
        int[] rowStride = {width, width / 2, width / 2};
        int[] pixelStride = {1, 1, 1};
        int[] base = {0, width * height, width * height + (width / 2) * (height / 2)};
        // Here each plane brings its own buffer, row stride and pixel stride, so the same loop
        // fills planar or interleaved chroma.
        if (image != null) {
            Image.Plane[] planes = image.getPlanes();
            for (int k = 0; k < 3; k++) {
                buffers[k] = planes[k].getBuffer();
                rowStride[k] = planes[k].getRowStride();
                pixelStride[k] = planes[k].getPixelStride();
                base[k] = 0;
            }
        } else {
            buffers[0] = buffers[1] = buffers[2] = codec.getInputBuffer(index);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                // Integer limited-range luma: white (255, 255, 255) gives ((56,100 + 128) >> 8) +
                // 16 = 235.
                buffers[0].put(base[0] + y * rowStride[0] + x * pixelStride[0], (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                // Chroma is taken from the top-left pixel of each 2x2 block, without averaging.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    buffers[1].put(base[1] + (y / 2) * rowStride[1] + (x / 2) * pixelStride[1], (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    // For white, both chroma values come out at (128 >> 8) + 128 = 128.
                    buffers[2].put(base[2] + (y / 2) * rowStride[2] + (x / 2) * pixelStride[2], (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        return width * height * 3 / 2;
    }

    /** Moves encoded samples to the muxer; at the end, waits for the encoder's end of stream. */
    void drain(boolean end) {
        // Counts empty polls only when ending; 200 polls of 10 ms give the encoder about 2 seconds
        // to report its end of stream.
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // When not ending, the first empty poll returns so encode can queue the next
                // frame.
                if (!end || ++idle > 200) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer must be started before writeSampleData, and it can only be started
                // after the track is added.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Codec config buffers are skipped because the output format added as the track
                // already carries that data.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track, data, info);
                }
                codec.releaseOutputBuffer(index, false);
                // Stopping the muxer completes the file; it is stopped only if it was started.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (track >= 0) {
                        muxer.stop();
                    }
                    return;
                }
            }
        }
    }
}

// Stand-in for the Meicam SDK's NvsStreamingContext (com.meicam.sdk), a native video-editing
// engine. The stand-in reads a file's picture size and rotation with MediaMetadataRetriever and
// compiles a timeline by copying the clips' encoded samples (video and audio) between their trim
// points into an MP4 with MediaExtractor and MediaMuxer, on a worker thread. It does not re-encode:
// the output keeps the source's picture size, whatever the timeline's resolution or the custom
// compile height. Progress and the end are reported on the main thread.
package com.meicam.sdk;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single instance, made lazily by getInstance, holds the callbacks. compileTimeline checks its
 * arguments, queues compile on one worker thread and posts each progress step and the end through
 * the main-thread handler, deleting the output file on failure. The frame rate, audio format,
 * compile configurations and custom height it is given never change the output.
 */
public class NvsStreamingContext {

    private static NvsStreamingContext instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService compiler = Executors.newSingleThreadExecutor();
    private CompileCallback compileCallback;
    private CompileCallback2 compileCallback2;
    private Hashtable<String, Object> compileConfigurations;
    private int customCompileVideoHeight;

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public static synchronized NvsStreamingContext getInstance() {
        if (instance == null) {
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    /** The file's video size and rotation (quarter turns), or null when it has no readable video. */
    public static NvsAVFileInfo getAVInfoFromFile(String path, int flags) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width == null || height == null) {
                return null;
            }
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int degrees = rotation == null ? 0 : Integer.parseInt(rotation);
            return new NvsAVFileInfo(new NvsSize(Integer.parseInt(width), Integer.parseInt(height)), degrees / 90 % 4);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        return new NvsTimeline(videoRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline == null) {
            return false;
        }
        timeline.videoTracks.clear();
        return true;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    public void setCustomCompileVideoHeight(int height) {
        customCompileVideoHeight = height;
    }

    /**
     * Writes the part of the timeline between startTime and endTime (microseconds) to outputPath.
     * The resolution grade, bitrate grade and flags are not used by the stand-in.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputPath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null || outputPath == null || endTime <= startTime || timeline.videoTracks.isEmpty()) {
            return false;
        }
        compiler.execute(() -> {
            boolean ok;
            try {
                compile(timeline, startTime, endTime, outputPath);
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
                new File(outputPath).delete();
                ok = false;
            }
            final boolean succeeded = ok;
            mainHandler.post(() -> {
                CompileCallback callback = compileCallback;
                if (callback != null) {
                    if (succeeded) {
                        callback.onCompileFinished(timeline);
                    } else {
                        callback.onCompileFailed(timeline);
                    }
                }
                CompileCallback2 callback2 = compileCallback2;
                if (callback2 != null) {
                    callback2.onCompileCompleted(timeline, false);
                }
            });
        });
        return true;
    }

    private void compile(NvsTimeline timeline, long startTime, long endTime, String outputPath) throws Exception {
        // Only the first video track is copied. The muxer's tracks and rotation come from the
        // first clip that overlaps the range, so each later clip's samples go to the muxer track
        // with the same index.
        NvsVideoTrack track = timeline.videoTracks.get(0);
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] muxerTracks = null;
        long clipStartOnTimeline = 0;
        long total = endTime - startTime;
        int lastProgress = -1;
        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            for (NvsVideoClip clip : track.clips) {
                long clipLength = clip.trimOut - clip.trimIn;
                // the part of this clip that falls inside [startTime, endTime] of the timeline
                long from = Math.max(startTime, clipStartOnTimeline) - clipStartOnTimeline + clip.trimIn;
                long to = Math.min(endTime, clipStartOnTimeline + clipLength) - clipStartOnTimeline + clip.trimIn;
                long outputOffset = Math.max(clipStartOnTimeline - startTime, 0);
                clipStartOnTimeline += clipLength;
                if (to <= from) {
                    continue;
                }
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(clip.filePath);
                    int trackCount = extractor.getTrackCount();
                    if (muxerTracks == null) {
                        muxerTracks = new int[trackCount];
                        for (int i = 0; i < trackCount; i++) {
                            MediaFormat format = extractor.getTrackFormat(i);
                            muxerTracks[i] = muxer.addTrack(format);
                        }
                        NvsAVFileInfo fileInfo = getAVInfoFromFile(clip.filePath, 0);
                        if (fileInfo != null) {
                            muxer.setOrientationHint(fileInfo.getVideoStreamRotation(0) * 90);
                        }
                        muxer.start();
                    }
                    for (int i = 0; i < Math.min(trackCount, muxerTracks.length); i++) {
                        extractor.selectTrack(i);
                    }
                    extractor.seekTo(from, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        long sampleTime = extractor.getSampleTime();
                        if (sampleTime > to) {
                            break;
                        }
                        int sampleTrack = extractor.getSampleTrackIndex();
                        if (sampleTrack >= 0 && sampleTrack < muxerTracks.length) {
                            info.offset = 0;
                            info.size = size;
                            // Example: a clip trimmed from 1 s to 3 s that starts at 2 s on the
                            // timeline, compiled from 0, has outputOffset 2,000,000; its sample at
                            // 1.5 s is written at 500,000 + 2,000,000 = 2,500,000. Samples read
                            // before from, after the seek to the previous sync frame, are written
                            // at the offset.
                            info.presentationTimeUs = Math.max(sampleTime - from, 0) + outputOffset;
                            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            muxer.writeSampleData(muxerTracks[sampleTrack], buffer, info);
                        }
                        int progress = (int) Math.min(100, Math.max(0, (info.presentationTimeUs * 100) / total));
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            reportProgress(timeline, progress);
                        }
                        if (!extractor.advance()) {
                            break;
                        }
                    }
                } finally {
                    extractor.release();
                }
            }
            if (muxerTracks == null) {
                throw new IllegalStateException("nothing to compile");
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
        if (lastProgress != 100) {
            reportProgress(timeline, 100);
        }
    }

    private void reportProgress(NvsTimeline timeline, int progress) {
        mainHandler.post(() -> {
            CompileCallback callback = compileCallback;
            if (callback != null) {
                callback.onCompileProgress(timeline, progress);
            }
        });
    }
}

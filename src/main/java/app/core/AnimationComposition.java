/*
 * Holds one parsed animation's frame range, frame rate, bounds, layers, precomposition lists,
 * images, fonts, glyph data and markers, all stored together by init and read by the renderer
 * through the getters. The getters return the stored references directly, so callers share the
 * same collections. Warnings go into a set through addWarning, while warningCount is a separate
 * tally raised only through incrementWarningCount. Lookups and toString need init to have run,
 * since the collections start out null.
 */
package app.core;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 动画合成数据：图层、预合成、图像、字体、标志及帧信息。
 */
public class AnimationComposition {
    public final RenderTracker performanceTracker = new RenderTracker();

    public final HashSet<String> warnings = new HashSet<>();

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean enabled;

    public List<AnimLayer> layers;
    /**
     * Keyed by a long id and read by getLayerByFrame.
     */
    public LongKeyMap<AnimLayer> layerMap;
    /**
     * Map precomp layers for quick access in animations.
     */
    public Map<String, List<AnimLayer>> precomps;
    public List<CharacterData> characters;
    public Map<String, FontInfo> fonts;
    /**
     * 存储 img info
     */
    public Map<String, ImageAsset> images;
    public IntKeyMap<MarkerInfo> markers;
    public int warningCount = 0;

    /**
     * Every call is logged, but the set keeps only one copy of a repeated message.
     */
    public void addWarning(String warning) {
        AnimLogger.warn(warning);
        warnings.add(warning);
    }

    /**
     * 包含 动画元素 的 位置范围
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * 资源标志 每个标志对应某一范围内的一系列帧
     */
    public IntKeyMap<MarkerInfo> getMarkers() {
        return markers;
    }

    /**
     * 资源的时间持续时间（以毫秒为单位）
     */
    public float getDurationMs() {
        // Frames are divided by the frame rate to get seconds, then multiplied by 1000, and the
        // long cast drops the fraction. Example: 45 frames at 30 fps gives 1500; 10 frames at 30
        // fps gives 333.33, returned as 333.
        return (long) (getDuration() / frameRate * 1000);
    }

    /**
     * 资源结束帧和开始帧之间的差异
     */
    public float getDuration() {
        return endFrame - startFrame;
    }

    /**
     * 资源结束的帧
     */
    public float getEndFrame() {
        return endFrame;
    }

    /**
     * 资源中的字体
     */
    public Map<String, FontInfo> getFonts() {
        return fonts;
    }

    /**
     * 资源的帧率（每秒帧数）
     */
    public float getFrameRate() {
        return frameRate;
    }


    /**
     * 此合成中的所有图像及其ID。
     */
    public Map<String, ImageAsset> getImages() {
        return images;
    }


    /**
     * 资源中的所有层。
     */
    public List<AnimLayer> getLayers() {
        return layers;
    }

    /**
     * 按名称查找匹配的字符数据，找不到时返回 null
     */
    public CharacterData getCharacter(String character) {
        characters.size();
        // Linear scan in list order: the first entry whose matches accepts the string is returned,
        // so among duplicates the earlier entry wins.
        for (int i = 0; i < characters.size(); i++) {
            CharacterData c = characters.get(i);
            if (c.matches(character)) {
                return c;
            }
        }
        return null;
    }

    /**
     * 返回使用此合成所发生的警告数。
     */
    public int getWarningCount() {
        return warningCount;
    }

    public RenderTracker getPerformanceTracker() {
        return performanceTracker;
    }

    /**
     * 获取给定预合成ID的层
     */
    public List<AnimLayer> getPrecomps(String id) {
        // Returns null for an id with no entry.
        return precomps.get(id);
    }

    /**
     * 播放第一帧的时间（以帧为单位）
     */
    public float getStartFrame() {
        return startFrame;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void incrementWarningCount(int warningCount) {
        this.warningCount += warningCount;
    }

    /**
     * Stores each argument as given, with no checks, and the getters later hand back these same
     * references.
     */
    public void init(Rect bounds, float startFrame, float endFrame,
                     float frameRate, List<AnimLayer> layers,
                     LongKeyMap<AnimLayer> layerMap,
                     Map<String, List<AnimLayer>> precomps,
                     Map<String, ImageAsset> images,
                     IntKeyMap<MarkerInfo> markers, Map<String, FontInfo> fonts,
                     List<CharacterData> characters) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layerMap = layerMap;
        this.precomps = precomps;
        this.images = images;
        this.markers = markers;
        this.fonts = fonts;
        this.characters = characters;
    }

    public AnimLayer getLayerByFrame(long id) {
        return layerMap.get(id);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Writes a header line, then each layer's own description with a tab prefix, in list
        // order.
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (AnimLayer layer : layers) {
            sb.append(layer.describe("\t"));
        }
        return sb.toString();
    }

    public void setTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }
}

/*
 * Builds and holds, for each shape entry, one path animation and one opacity animation. All three
 * lists are set in the constructor and returned directly by the getters.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeDataSet {

    public final List<ShapeEntry> shapeData;
    public final List<Animation2<ShapeData, Path>> pathAnimations;
    public final List<Animation2<Integer, Integer>> opacityAnimations;

    public ShapeDataSet(List<ShapeEntry> shapeData) {
        this.shapeData = shapeData;
        // Presizing both lists to the entry count avoids growing them inside the loop.
        pathAnimations = new ArrayList<>(shapeData.size());
        opacityAnimations = new ArrayList<>(shapeData.size());

        // Fills both lists in entry order, so index i of each animation list belongs to shapeData
        // entry i; three entries give three of each.
        for (int i = 0; i < shapeData.size(); ++i) {
            pathAnimations.add(shapeData.get(i).getPath().createAnimation());
            opacityAnimations.add(shapeData.get(i).getOpacity().createAnimation());
        }
    }

    public List<Animation2<ShapeData, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<ShapeEntry> getShapeData() {
        return shapeData;
    }

    public List<Animation2<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}

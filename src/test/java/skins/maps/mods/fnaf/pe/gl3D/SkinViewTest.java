/*
 * Robolectric tests of the 3D skin viewer with native graphics, which needs no GLES.
 * SkinOpenActivity loads the skin whose path is stored under IMAGE_PATH, and a drag on its surface
 * turns MainRenderer. The renderer's setters wrap angles and pick the side facing the viewer. For
 * every TypePart, the vertex array and the six textures TextureUtils cuts must agree in size,
 * direction and reach. positionSkin writes each pixel's coordinates into its colour, so any cut
 * can be located from a single texel.
 */
package skins.maps.mods.fnaf.pe.gl3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import skins.maps.mods.fnaf.pe.R;
import skins.maps.mods.fnaf.pe.TestSupport;
import skins.maps.mods.fnaf.pe.activities.SkinOpenActivity;
import skins.maps.mods.fnaf.pe.enumerations.EnumString;
import skins.maps.mods.fnaf.pe.enumerations.TypePart;
import skins.maps.mods.fnaf.pe.enumerations.TypeSide;
import skins.maps.mods.fnaf.pe.interfaces.PartCoordinates;
import skins.maps.mods.fnaf.pe.utils.SharedPreferencesFile;
import skins.maps.mods.fnaf.pe.utils.TextureUtils;

/**
 * The 3D skin view. GLES does not run here: the screen, the drag and the geometry and textures the
 * renderer draws are what is checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinViewTest {

    @Test
    public void opensTheStoredSkinAndADragTurnsIt() throws Exception {
        TestSupport.reset();
        // A 64-pixel PNG is written under SkinEditor and its path stored, so the activity finds a
        // skin to open.
        File skin = TestSupport.png(new File(Environment.getExternalStorageDirectory(), "SkinEditor/a.png"), 64);
        SharedPreferencesFile.set(EnumString.IMAGE_PATH, skin.getPath());
        SkinOpenActivity activity = Robolectric.buildActivity(SkinOpenActivity.class).setup().get();
        MainSurfaceView surface = activity.findViewById(R.id.surface);
        long time = SystemClock.uptimeMillis();
        // A drag from (100, 100) to (140, 120) moves 40 by 20. The renderer turns by half of that,
        // 20 and 10, with x from the horizontal move.
        surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 140, 120, 0));
        assertEquals(20f, surface.mRenderer.getX(), 0f);
        assertEquals(10f, surface.mRenderer.getY(), 0f);
        // The back button finishes the activity.
        activity.findViewById(R.id.back_preview).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anglesWrapOnceAndChooseTheSideInView() {
        MainRenderer renderer = new MainRenderer(RuntimeEnvironment.getApplication());
        // An angle past 360 wraps to 0 instead of keeping the remainder: 370 gives 0, not 10.
        // Below 0 it wraps to 360, so -5 gives 360. Y wraps the same way.
        renderer.setX(370);
        assertEquals(0f, renderer.getX(), 0f);
        renderer.setX(-5);
        assertEquals(360f, renderer.getX(), 0f);
        renderer.setY(361);
        assertEquals(0f, renderer.getY(), 0f);
        // Each pair of x and y angles maps to the side expected in view at the same index: (180,
        // 180) shows FRONT again, and (180, 270) shows TOP.
        float[][] angles = {{0, 0}, {180, 0}, {90, 0}, {270, 0}, {0, 90}, {0, 270}, {180, 180}, {180, 270}};
        TypeSide[] sides = {TypeSide.FRONT, TypeSide.BACK, TypeSide.RIGHT, TypeSide.LEFT, TypeSide.TOP,
                TypeSide.BOTTOM, TypeSide.FRONT, TypeSide.TOP};
        for (int i = 0; i < angles.length; i++) {
            renderer.setX(angles[i][0]);
            renderer.setY(angles[i][1]);
            assertEquals("x " + angles[i][0] + " y " + angles[i][1], sides[i], renderer.getViewType());
        }
    }

    /**
     * A skin whose every pixel tells where it is: red is x, green is y.
     */
    private static Bitmap positionSkin() {
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // For x 3 and y 5 the pixel is 0xff030500. Both coordinates are below 64, so each
                // fits its colour byte.
                skin.setPixel(x, y, 0xff000000 | (x << 16) | (y << 8));
            }
        }
        return skin;
    }

    @Test
    public void eachPartIsABoxWhoseFacesFitTheTexturesCutForThem() {
        Bitmap skin = positionSkin();
        // The order both the vertex array and generateBitmaps use for the six faces; face i of one
        // is matched with face i of the other.
        TypeSide[] order = {TypeSide.FRONT, TypeSide.LEFT, TypeSide.RIGHT, TypeSide.BACK, TypeSide.TOP, TypeSide.BOTTOM};
        for (TypePart part : TypePart.values()) {
            float[] vertices = part.getPartCoordinates();
            // Each vertex takes five floats, of which vertex() reads the first three as its
            // position.
            assertEquals(part + " has six faces of six vertices", 6 * 6 * 5, vertices.length);
            Bitmap[] faces = TextureUtils.generateBitmaps(skin, part);
            for (int face = 0; face < 6; face++) {
                // Each cut holds the left edge, top edge, width and height in skin pixels.
                int[] cut = part.getTextureCoordinates(order[face]);
                // The face's top left texel is the skin's pixel at the cut's corner.
                assertEquals(0xff000000 | (cut[0] << 16) | (cut[1] << 8), faces[face].getPixel(0, 0));
                assertEquals(cut[2], faces[face].getWidth());
                assertEquals(cut[3], faces[face].getHeight());
                assertFaceMatches(part, face, vertices, faces[face]);
            }
        }
    }

    /**
     * The face's edges have the texture's size in skin pixels, it faces out of the box, and it
     * stays inside the renderer's view (camera at z 6, near 5, far 7) whichever way it is turned.
     */
    private static void assertFaceMatches(TypePart part, int face, float[] vertices, Bitmap texture) {
        // The first three vertices of each face are its top left, bottom left and bottom right
        // corners.
        float[] topLeft = vertex(vertices, face * 6);
        float[] bottomLeft = vertex(vertices, face * 6 + 1);
        float[] bottomRight = vertex(vertices, face * 6 + 2);
        String name = part + " face " + face;
        // Dividing an edge's length by PIXEL gives its size in skin pixels, which must equal the
        // texture's height (left edge) and width (bottom edge).
        assertEquals(name, texture.getHeight(), length(topLeft, bottomLeft) / PartCoordinates.PIXEL, 1e-3);
        assertEquals(name, texture.getWidth(), length(bottomLeft, bottomRight) / PartCoordinates.PIXEL, 1e-3);
        float[] centre = new float[3];
        // All 36 vertices of the part are used, not just this face's. Their mean is the box centre
        // used for the outward test.
        for (int v = 0; v < 36; v++) {
            float[] point = vertex(vertices, v);
            // Every corner within 0.6 of the origin stays inside the near and far planes whatever
            // the rotation.
            assertTrue(name, length(point, new float[3]) < 0.6f);
            for (int axis = 0; axis < 3; axis++) {
                centre[axis] += point[axis] / 36;
            }
        }
        float[] down = minus(bottomLeft, topLeft);
        float[] right = minus(bottomRight, bottomLeft);
        // The cross product of the down and right edges gives the face normal. A positive dot
        // product with the centre-to-corner vector means it points out of the box.
        float[] normal = {down[1] * right[2] - down[2] * right[1], down[2] * right[0] - down[0] * right[2],
                down[0] * right[1] - down[1] * right[0]};
        float[] out = minus(topLeft, centre);
        assertTrue(name + " faces out", normal[0] * out[0] + normal[1] * out[1] + normal[2] * out[2] > 0);
    }

    private static float[] vertex(float[] vertices, int index) {
        return new float[]{vertices[index * 5], vertices[index * 5 + 1], vertices[index * 5 + 2]};
    }

    private static float[] minus(float[] a, float[] b) {
        return new float[]{a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }

    /**
     * Euclidean distance between two positions; the edge and reach checks use it.
     */
    private static float length(float[] a, float[] b) {
        float[] d = minus(a, b);
        return (float) Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
    }
}

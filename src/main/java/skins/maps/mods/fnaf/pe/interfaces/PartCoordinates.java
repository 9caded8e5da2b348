package skins.maps.mods.fnaf.pe.interfaces;

/**
 * The boxes of the 3D figure. Each part has six faces in the order TextureUtils.generateBitmaps
 * cuts them (FRONT, LEFT, RIGHT, BACK, TOP, BOTTOM); each face is two triangles, six vertices of
 * x, y, z, u, v, with u and v spanning the face's own texture. Sizes are in skin pixels of a 64x64
 * skin, scaled so the whole figure stays inside the renderer's view from every angle.
 */
public interface PartCoordinates {

    /**
     * Model units per skin pixel.
     */
    float PIXEL = 1f / 30;

    float[] COORDS_HEAD = box(-4, 8, -4, 8, 8, 8);
    float[] COORDS_BODY = box(-4, -4, -2, 8, 12, 4);
    float[] COORDS_HAND_RIGHT = box(-8, -4, -2, 4, 12, 4);
    float[] COORDS_HAND_LEFT = box(4, -4, -2, 4, 12, 4);
    float[] COORDS_LEG_RIGHT = box(-4, -16, -2, 4, 12, 4);
    float[] COORDS_LEG_LEFT = box(0, -16, -2, 4, 12, 4);

    /**
     * A box from (x, y, z) with the given width, height and depth. The figure faces +z, so the
     * character's right side is at -x. Each face lists its corners as seen from outside: top left,
     * bottom left, bottom right, top right.
     */
    static float[] box(float x, float y, float z, float width, float height, float depth) {
        float x0 = x * PIXEL, y0 = y * PIXEL, z0 = z * PIXEL;
        float x1 = (x + width) * PIXEL, y1 = (y + height) * PIXEL, z1 = (z + depth) * PIXEL;
        float[][][] faces = {
                {{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}}, // FRONT
                {{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}}, // LEFT
                {{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}}, // RIGHT
                {{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}}, // BACK
                {{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}, // TOP
                {{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}}  // BOTTOM
        };
        float[][] uv = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        int[] triangles = {0, 1, 2, 0, 2, 3};
        float[] result = new float[faces.length * triangles.length * 5];
        int i = 0;
        for (float[][] face : faces) {
            for (int corner : triangles) {
                result[i++] = face[corner][0];
                result[i++] = face[corner][1];
                result[i++] = face[corner][2];
                result[i++] = uv[corner][0];
                result[i++] = uv[corner][1];
            }
        }
        return result;
    }
}

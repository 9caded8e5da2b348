package skins.maps.mods.fnaf.pe.gl3D.utils;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Builds a GL program from two shader sources. Returns 0 if the program cannot be created or fails
 * to link. The validation result is only logged, so a program that fails validation is still
 * returned.
 */
public class ProgramUtils {
    private static final String TAG = "shader_utils";

    /**
     * Helper function to build a program.     Работает последовательный вызов трезх методов:
     *     (compile, link, validate)
     */
    public static int buildProgram (String vertexShaderSource, String fragmentShaderSource) {
        int program;

        // compile the shaders.
        int vertexShader = compileVertexShader(vertexShaderSource);
        int fragmentShader = compileFragmentShader(fragmentShaderSource);

        // link them into a shader program.
        program = linkProgram(vertexShader, fragmentShader);
        // The program keeps what it needs; the shader objects are released with it.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        // validate the program
        validateProgram(program);

        return program;
    }

    /**
     * Helper function to compile a shader.
     *
     * @param shaderType   The shader type.
     * @param shaderSource The shader source code.
     * @return An OpenGL handle to the shader.
     */
    private static int compileShader (int shaderType, String shaderSource) {

        // glCreateShader returns 0 when no shader object can be created. Callers treat 0 as the
        // failure value throughout this class.
        int shaderHandle = GLES20.glCreateShader(shaderType);

        if (shaderHandle == 0) {
            Log.w(TAG, "Could not create a shader.");
            return 0;
        }

        // pass in the shader source.
        GLES20.glShaderSource(shaderHandle, shaderSource);

        // compile the shader.
        GLES20.glCompileShader(shaderHandle);

        // get the compilation status.
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        // print info on shader.
        Log.v(TAG, "Results of compiling source:\n" + GLES20.glGetShaderInfoLog(shaderHandle));

        // if compilation failed, delete the shader.
        if (compileStatus[0] == 0) {
            // The failed shader is deleted so its handle is not leaked, and 0 is returned in its
            // place.
            GLES20.glDeleteShader(shaderHandle);

            Log.w(TAG, "Compilation of shader failed.");

            return 0;
        }

        return shaderHandle;
    }

    /**
     * Helper function to compile a vertex shader.
     *
     * @param shaderSource The vertex shader source code.
     * @return An OpenGL handle to the shader.
     */
    private static int compileVertexShader (String shaderSource) {
        return compileShader(GLES20.GL_VERTEX_SHADER, shaderSource);
    }

    /**
     * Helper function to compile a fragment shader.
     *
     * @param shaderSource The fragment shader source code.
     * @return An OpenGL handle to the shader.
     */
    private static int compileFragmentShader (String shaderSource) {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderSource);
    }


    /**
     * Helper function to link a program.
     *
     * @param vertexShaderHandle   An OpenGL handle to an already-compiled vertex shader.
     * @param fragmentShaderHandle An OpenGL handle to an already-compiled fragment shader.
     * @return An OpenGL handle to the program.
     */
    private static int linkProgram (int vertexShaderHandle, int fragmentShaderHandle) {
        // 0 here means GL could not create a program, so nothing is attached or linked.
        int programHandle = GLES20.glCreateProgram();
        if (programHandle == 0) {
            Log.w(TAG, "Could not create new program");

            return 0;
        }

        // bind the vertex shader to the program.
        GLES20.glAttachShader(programHandle, vertexShaderHandle);
        // bind the fragment shader to the program.
        GLES20.glAttachShader(programHandle, fragmentShaderHandle);
        // link the two shaders together into a program.
        GLES20.glLinkProgram(programHandle);
        // get the link status.
        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        Log.v(TAG, "Results of linking program:\n" + GLES20.glGetProgramInfoLog(programHandle));

        // if linking failed, delete the program.
        if (linkStatus[0] == 0) {
            // Deleting the program also detaches the shaders attached above. buildProgram
            // deletes the shaders themselves.
            GLES20.glDeleteProgram(programHandle);
            Log.w(TAG, "Linking of program failed.");

            return 0;
        }

        return programHandle;
    }

    /**
     * Validates an OpenGL program.
     */
    private static boolean validateProgram(int programObjectId) {
        // Validation checks the program against the GL state current at this call, so the result
        // can differ once the render state changes.
        GLES20.glValidateProgram(programObjectId);

        final int[] validateStatus = new int[1];
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
        Log.v(TAG, "Results of validating program: " + validateStatus[0]
                + "\nLog:" + GLES20.glGetProgramInfoLog(programObjectId));
        
        // True only when GL reports a nonzero validate status.
        return validateStatus[0] != 0;
    }
}

/*
 * Callback interface that receives a camera SurfaceInfo status through handle.
 */
package app.bridge;

public interface Listener
{
    void handle(camera.SurfaceInfo status);
}

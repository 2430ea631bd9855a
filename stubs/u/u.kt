// Stand-in for a capture-result predicate.
package u

interface N_2 { fun a(result: android.hardware.camera2.TotalCaptureResult?): Boolean }

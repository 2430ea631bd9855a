package app.listeners

// Takes the response of a download.
fun interface DownloadListener {
  fun onResponse(response: Qa.I_2)
}

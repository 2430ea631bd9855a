// Stand-in for CameraX's executors: a scheduler [e_2] and a plain executor [i].
package K

class e_2(s: java.util.concurrent.ScheduledExecutorService) : java.util.concurrent.ScheduledExecutorService by s
class i(e: java.util.concurrent.Executor) : java.util.concurrent.Executor by e

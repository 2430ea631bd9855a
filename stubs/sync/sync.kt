// Stand-in for a store step run under its lock: callers name it execute or flush.
package sync

interface CriticalSection {
  fun execute(): Any? = flush()
  fun flush(): Any? = execute()
}

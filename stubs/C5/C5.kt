// Stand-in for the transport store's synchronization guard.
package C5

interface c_2

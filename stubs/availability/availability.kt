// Stand-in for the Play services availability singleton.
package availability

object ServiceAvailability

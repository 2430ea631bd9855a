// Stand-in for the React Native cookie-jar container.
package v4

interface a_2

class d_2 : a_2

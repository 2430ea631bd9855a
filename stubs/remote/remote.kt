// Stand-in for a remote call run against a service client.
package remote

interface ClientCall { fun accept(client: Any?, source: Any?) }

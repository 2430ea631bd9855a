// Stand-in for a default provider.
package providers

class DefaultProvider

// Stand-in for a held resource.
package resources

interface ResourceHandle { fun get(): Any }

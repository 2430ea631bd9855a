// Stand-in for the Expo package interface.
package expo.modules.core.interfaces

interface Package

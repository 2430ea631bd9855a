// Stand-in for a biometric prompt.
package biometric

class AuthPrompt

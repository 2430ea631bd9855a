// Stand-in for elements that may lead a sequence.
package elements

interface LeadingElement

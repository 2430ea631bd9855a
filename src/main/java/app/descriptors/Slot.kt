package app.descriptors

// A descriptor method slot.
typealias Slot = o2.d_2

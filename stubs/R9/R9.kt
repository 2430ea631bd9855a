// Stand-in for the Kotlin annotation argument visitor.
package R9

interface m_2

interface l_2 {
  fun E(classId: Y9.b_2, name: Y9.e_2): l_2?
  fun F(name: Y9.e_2?, value: da.f_2)
  fun K(name: Y9.e_2): m_2?
  fun t(name: Y9.e_2?, enumClassId: Y9.b_2, enumEntryName: Y9.e_2)
  fun x(name: Y9.e_2, value: Any?)
  fun p()
}

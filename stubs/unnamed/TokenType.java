// Stand-in for the localisation SDK's JSON token kinds (vendor code, not in the tree).
package unnamed;

enum TokenType {
    BEGIN_OBJECT, END_OBJECT
}

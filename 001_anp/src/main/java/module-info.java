/**
 * Declares module Fichero_05 with no requires or exports, so it reads only java.base.
 */
module Fichero_05 {
}

package de.torlalor.jcomod.util;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

/**
 * Iterator to filter Document Elements by a Predicate.
 * 
 * 
 */
public class FilterListIterator implements ListIterator {

  /**
   * Each ElementIterator is an inner instance and walks this document's default root.
   */
  protected Document m_Document;

  private Predicate m_Predicate;

  private ElementIterator m_Iterator;

  public FilterListIterator(Document doc, Predicate p) {
    m_Document = doc;
    m_Predicate = p;
  }

  /**
   * constructor
   * 
   * @param doc -
   *            Document to iterate over, without filtering
   */
  public FilterListIterator(Document doc) {
    m_Document = doc;
    m_Predicate = null;
  }

  public Document getDocument() {
    return m_Document;
  }

  /**
   * Created lazily and positioned on the root, so the first next() returns the root's first child,
   * never the root.
   */
  public ElementIterator getIterator() {
    if (m_Iterator == null) {
      m_Iterator = new ElementIterator(m_Document);
      m_Iterator.first();
    }
    return m_Iterator;
  }

  protected boolean isValid(Position position) {
    // An offset equal to the document length counts as invalid.
    return 0 <= position.getOffset() && position.getOffset() < m_Document.getLength();
  }

  /**
   * implementation of java.util.ListIterator
   */

  public void add(Object element) {
  }

  public boolean hasNext() {
    // Probes a copy of the shared iterator, so elements the predicate rejects count as none.
    FilterListIterator probe = new FilterListIterator(m_Document, m_Predicate);
    probe.m_Iterator = (ElementIterator) getIterator().clone();
    return probe.next() != null;
  }

  /**
   * Probes a copy of the shared iterator in the same way as hasNext.
   */
  public boolean hasPrevious() {
    FilterListIterator probe = new FilterListIterator(m_Document, m_Predicate);
    probe.m_Iterator = (ElementIterator) getIterator().clone();
    return probe.previous() != null;
  }

  public Object next() {
    Element element = null;
    // Returns null at the end instead of throwing NoSuchElementException.
    if ((element = getIterator().next()) == null) {
      return null;
    }
    if (m_Predicate == null || m_Predicate.evaluate(element)) {
      return element;
    } else {
      // Each rejected element adds one recursive call, so a long run of rejected elements deepens
      // the stack.
      return next();
    }

  }

  /**
   * Indexes are not tracked, so this is always 0.
   */
  public int nextIndex() {
    return 0;
  }

  public Object previous() {
    Element element = null;
    if ((element = getIterator().previous()) == null) {
      return null;
    }
    if (m_Predicate == null || m_Predicate.evaluate(element)) {
      return element;
    } else {
      return previous();
    }

  }

  public int previousIndex() {
    // Steps the shared iterator back one position as a side effect, and returns only 0 or -1.
    Element element = getIterator().previous();
    if (element != null)
      return 0;
    return -1;

  }

  /**
   * Modification is not supported, and the call neither changes anything nor throws.
   */
  public void remove() {
  }

  public void set(Object element) {
  }

  public Element last() {
    Element element;
    // Restarts at the root and walks to the end, leaving the iterator there. Returns the root when
    // it has no children.
    Element lastElement = getIterator().first();
    while ((element = getIterator().next()) != null) {
      lastElement = element;
    }
    return lastElement;
  }

  public Element first() {
    // Resets the position. The following next() returns the root's first child.
    return getIterator().first();
  }

  /**
   * Pre-order walker. Each stack item holds an element and the index of its current child, where
   * -1 means the element itself.
   */
  public class ElementIterator implements Cloneable {
    private Element root;

    private Stack elementStack = null;

    public ElementIterator(Document doc) {
      root = doc.getDefaultRootElement();
    }

    public ElementIterator(Element root) {
      this.root = root;
    }

    public boolean hasNext() {
      // At the end, this probe empties the stack, so the next call of next() resets to the root
      // and returns null.
      Element elem = next();
      if (elem != null) {
        previous();
        return true;
      } else {
        return false;
      }
    }

    public synchronized Object clone() {
      try {
        // Stack items are copied one by one so the clone moves independently. The Elements
        // themselves are shared.
        ElementIterator newO = new ElementIterator(root);
        if (elementStack != null) {
          newO.elementStack = new Stack();
          for (int i = 0; i < elementStack.size(); i++) {
            ElementIterator.StackItem item = (ElementIterator.StackItem) elementStack.elementAt(i);
            ElementIterator.StackItem newItem = (ElementIterator.StackItem) item.clone();
            newO.elementStack.push(newItem);
          }
        }
        return newO;
      } catch (CloneNotSupportedException e) {
        // this shouldn't happen, since we are Cloneable
        throw new InternalError();
      }
    }

    /**
     * Sets the current location to be the root, and returns the root.
     */
    public Element first() {
      if (root == null) {
        return null;
      }
      elementStack = new Stack();
      // only push the root if it has children (in which case it can have next)
      if (root.getElementCount() != 0) {
        // A childless root is never pushed, so next() then finds an empty stack and returns null.
        elementStack.push(new ElementIterator.StackItem(root));
      }
      return root;
    }

    /**
     * Returns the current depth of the tree, where first() returns 1.
     */
    public int depth() {
      // Stays 0 after first() when the root has no children.
      if (elementStack == null) {
        return 0;
      }
      return elementStack.size();
    }

    /**
     * Returns the current location of the iterator.
     */
    public Element current() {
      if (elementStack == null) {
        return first();
      } else if (!elementStack.empty()) {
        ElementIterator.StackItem sitem = (ElementIterator.StackItem) elementStack.peek();
        Element parent = sitem.getElement();
        int childIndex = sitem.getIndex();
        if (childIndex == -1) {
          return parent;
        } else {
          return parent.getElement(childIndex);
        }
      }
      return null;
    }

    /**
     * Advances the current position to the next element in a pre-order traversal of the document, and returns the new
     * position.
     */
    public Element next() {
      if (elementStack == null) {
        return first();
      } else if (elementStack.isEmpty()) {
        // Once exhausted, this resets to the root and returns null, so a further call starts the
        // walk again.
        first();
        return null;
      }
      ElementIterator.StackItem sitem = (ElementIterator.StackItem) elementStack.peek();
      Element parent = sitem.getElement();
      int childIndex = sitem.getIndex();

      // first check the children of the current element
      if (childIndex + 1 < parent.getElementCount()) {
        Element child = parent.getElement(childIndex + 1);
        if (child.isLeaf()) {
          // Leaves are not pushed; only the parent's index moves on. A branch is pushed with index
          // -1, which makes it the current element.
          sitem.incrementIndex();
        } else {
          elementStack.push(new ElementIterator.StackItem(child));
        }
        return child;
      } else {
        // now go up the tree until we find a level that has more
        elementStack.pop();
        if (!elementStack.isEmpty()) {
          // find the ancestor's next child
          sitem = (ElementIterator.StackItem) elementStack.peek();
          sitem.incrementIndex();
          return next();
        } else {
          return null;
        }
      }
    }

    /**
     * Moves to the previous position in a pre-order traversal of the document, and returns the new position. This
     * works by doing the opposite of next().
     */
    public Element previous() {
      if ((elementStack == null) || (elementStack.size() == 0)) {
        return null;
      }

      ElementIterator.StackItem sitem = (ElementIterator.StackItem) elementStack.peek();
      Element parent = sitem.getElement();
      int childIndex = sitem.getIndex();
      // Steps back one sibling and returns that sibling's last descendant, its pre-order
      // predecessor.
      if (childIndex > 0) {
        --childIndex;
        sitem.decrementIndex();
        return getDeepestLeaf(parent.getElement(childIndex));
      } else if (childIndex == 0) {
        // so we've moved back onto the parent
        sitem.decrementIndex();
        if (parent != null) {
          return parent;
        }
      } else if (childIndex == -1) {
        // only back up if we're not already at the root
        if (elementStack.size() == 1) {
          return null;
        }
        // we need to pop back up
        elementStack.pop();
        sitem = (ElementIterator.StackItem) elementStack.peek();
        parent = sitem.getElement();
        childIndex = sitem.getIndex();
        if (childIndex == -1) {
          return parent;
        } else {
          return getDeepestLeaf(parent.getElement(childIndex));
        }
      }
      return null;
    }

    /**
     * Follows the last child at every level to reach the last element in pre-order.
     */
    private Element getDeepestLeaf(Element e) {
      if (e.isLeaf()) {
        return e;
      }
      int numChildren = e.getElementCount();
      if (numChildren == 0) {
        return e;
      } else {
        return getDeepestLeaf(e.getElement(numChildren - 1));
      }
    }

    // an element on the traversal stack together with the index of its current child
    private class StackItem implements Cloneable {
      Element item;

      int childIndex;

      private StackItem(Element i) {
        item = i;
        childIndex = -1;
      }

      private void incrementIndex() {
        ++childIndex;
      }

      private void decrementIndex() {
        --childIndex;
      }

      private Element getElement() {
        return item;
      }

      private int getIndex() {
        return childIndex;
      }

      protected Object clone() throws CloneNotSupportedException {
        return super.clone();
      }
    }

    /**
     * For debugging purposes
     * 
     */
    public void dumpStack() {
      // Call only after first(), because elementStack is null before that.
      Iterator ldi = elementStack.iterator();
      ElementIterator.StackItem item = null;
      String name = null;

      while (ldi.hasNext()) {
        item = (ElementIterator.StackItem) ldi.next();
        if (item == null) {
          break;
        }
        name = item.getElement().getName();

        System.out.println("elem: " + name);
      }
    }

  }
}

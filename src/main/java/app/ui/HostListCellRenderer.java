package app.ui;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.aa;
import unnamed.av;
import unnamed.bc;
import unnamed.bk;
import unnamed.bn;
import unnamed.br;
import unnamed.bt;
import unnamed.cg;
import unnamed.ec;

final class HostListCellRenderer extends unnamed.i implements bt {
   private bc focusLabel = new bc("");
   private bc nameLabel = new bc("");
   private bc userLabel = new bc("");
   private bc hostLabel = new bc("");
   private bc iconLabel = new bc("");
   // Icons already loaded, keyed by resource name
   private Hashtable iconCache = new Hashtable();

   public HostListCellRenderer() {
      this.focusLabel.a_17("ListLabel");
      this.focusLabel.n(true);
      this.a(new bk());
      this.a_11().a(cg.a(null, cg.h(1, 13421772), null, null));
      this.a((Object) "West", (aa) this.iconLabel);
      unnamed.i textColumn;
      styleLabel(textColumn = new unnamed.i(new br(2)));
      textColumn.a_11().b(0, 0, 0, 0);
      styleLabel(this.hostLabel);
      styleLabel(this.iconLabel);
      styleLabel(this.nameLabel);
      styleLabel(this.userLabel);
      textColumn.a_16(this.nameLabel);
      this.nameLabel.a_11().b(0, 5);
      textColumn.a_16(this.userLabel);
      textColumn.a_16(this.hostLabel);
      this.hostLabel.a_11().b(2, 5);
      this.a((Object) "Center", (aa) textColumn);
      this.a_11().g(0);
      this.a_11().a(0, 0, 3, 3);
      this.a_11().b(0, 0, 0, 0);
      this.setLabelFont(ec.a(64, 0, 8));
   }

   private static void styleLabel(aa label) {
      label.a_17("ListLabel");
      label.a_11().g(0);
      label.a_11().a(0, 0, 3, 0);
      label.a_11().b(1, 1, 0, 0);
   }

   public final void setLabelFont(ec font) {
      this.hostLabel.a_11().a(font);
      this.nameLabel.a_11().a(font);
      this.userLabel.a_11().a(font);
   }

   // The value is a host entry: [0] name, [1] host, [2] user, [4] shown after "@", [7] icon resource
   public final aa a(av list, Object value, int index, boolean selected) {
      // The value must be a String[] with at least eight elements, or the cast or the index of 7
      // throws; elements 3, 5 and 6 are never read.
      String[] entry = (String[])value;
      this.a_11().g(0);
      this.nameLabel.b(entry[0]);
      StringBuffer text = (new StringBuffer("Host: ")).append(entry[1]);
      this.hostLabel.b(text.toString());
      text = (new StringBuffer(String.valueOf(entry[2]))).append(" @").append(entry[4]);
      this.userLabel.b(text.toString());
      this.iconLabel.a(this.loadIcon(entry[7]));
      this.nameLabel.a_11().e(6734);
      this.hostLabel.a_11().e(6734);
      this.userLabel.a_11().e(6734);
      // The same component is returned for every row.
      return this;
   }

   public final aa a_() {
      return this.focusLabel;
   }

   private bn loadIcon(String name) {
      Object cached;
      // Hashtable rejects a null key, so an entry whose [7] is null throws here.
      if((cached = this.iconCache.get(name)) != null) {
         return (bn)cached;
      }
      try {
         // The cache key is the bare name, while the load path gets a leading slash: "a.png" loads
         // "/a.png".
         bn icon = bn.a(new StringBuffer("/")
            .append(name).toString());
         this.iconCache.put(name, icon);
         return icon;
      } catch (IOException e) {
         e.printStackTrace();
         // Failures are not cached, so a missing icon is retried and its trace printed on every
         // render of that row.
         return null;
      }
   }
}

/*
 * Order count response: one subtotal object holding how many orders are in each state, namely
 * created, paid, delivering, deliveried, finished and cancelled.
 */
package com.galnerex.wisdom.mall.bean;

public class OrderNumBean extends BaseRequestBean {

    /**
     * subtotal : {"created":33111,"paid":2,"delivering":0,"deliveried":29,"finished":3302,"cancelled":0}
     */

    private SubtotalBean subtotal;

    public SubtotalBean getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(SubtotalBean subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Each count is a primitive int, so a state missing from the response reads 0 rather than
     * null; the sample counts such as 33111 fit easily.
     */
    public static class SubtotalBean {
        /**
         * created : 33111
         * paid : 2
         * delivering : 0
         * deliveried : 29
         * finished : 3302
         * cancelled : 0
         */

        private int created;
        private int paid;
        private int delivering;
        private int deliveried;
        private int finished;
        private int cancelled;

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getDelivering() {
            return delivering;
        }

        public void setDelivering(int delivering) {
            this.delivering = delivering;
        }

        /**
         * Getter and setter keep the spelling deliveried, matching the field name.
         */
        public int getDeliveried() {
            return deliveried;
        }

        public void setDeliveried(int deliveried) {
            this.deliveried = deliveried;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getCancelled() {
            return cancelled;
        }

        public void setCancelled(int cancelled) {
            this.cancelled = cancelled;
        }
    }
}

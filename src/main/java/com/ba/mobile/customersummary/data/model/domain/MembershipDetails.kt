package com.ba.mobile.customersummary.data.model.domain

import unnamed.ExecMembership

/** Membership details of a registered customer, who holds no membership. */
interface MembershipDetails : ExecMembership {

    object DefaultInstance : MembershipDetails
}
